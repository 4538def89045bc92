package galvenix.ncinetview.internal.owrapper;

/**
 * The fields of an EInteraction relation, as ORDB.getFields reads them.
 */
public class RelationFields {
	/**
	 * Each field stays null until ORDB.getFields sets it.
	 */
	public String level = null;
	public String pubmedID = null;
	public String supportSentence = null;
	public Source source = null;
}
