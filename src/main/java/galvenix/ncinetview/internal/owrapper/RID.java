package galvenix.ncinetview.internal.owrapper;

import java.util.Collection;
import java.util.TreeSet;

/**
 * Refers to an alias or to an entity. Its text forms are the ones toString writes:
 * "#12:3" is a record id (isORID), the entity itself; "TP53" is a bare alias; "GENE:TP53" is a
 * typed alias; "GENE:HGNC@2019:TP53" is typed and sourced (Source.compact).
 */
public class RID implements Comparable<RID> {
	public EntityType etype = null;
	public Source source = null;
	public String id = null;
	public boolean isORID = false;
	
	public RID(EntityType etype, Source source, String id) {
		this.etype = etype;
		this.source = source;
		this.id = id;
	}
	
	/**
	 * Reads a text form. A first part that names no EntityType makes the whole text a bare alias,
	 * so "DOID:1234" is one. Null or blank text gives null.
	 */
	public static RID get(String s) {
		if(s == null || s.trim().isEmpty()) return null;
		s = s.trim();
		// A record id is "#" and two numbers joined by a colon, each possibly negative. It is kept
		// whole in id.
		if(s.matches("#-?\\d+:-?\\d+")) {
			RID rid = new RID(null, null, s);
			rid.isORID = true;
			return rid;
		}
		// The limit of 3 keeps any later colons in the id, so "DISEASE:DO@2018:DOID:3070" gets the
		// id "DOID:3070".
		String[] parts = s.split(":", 3);
		EntityType etype = EntityType.getByType(parts[0]);
		if(etype == null || parts.length == 1) return new RID(null, null, s);
		Source source = parts.length == 3 ? Source.fromCompact(parts[1]) : null;
		// A middle part without '@' is no source and stays in the id, so "DISEASE:DOID:3070" also
		// gets the id "DOID:3070".
		if(source == null) return new RID(etype, null, s.substring(parts[0].length()+1));
		return new RID(etype, source, parts[2]);
	}
	
	/**
	 * Passes each text through get and drops the nulls; bare aliases take the given type, if any.
	 */
	public static Collection<RID> getRIDs(Collection<String> texts, EntityType etype) {
		// A TreeSet, so texts naming the same RID under compareTo are kept once.
		Collection<RID> rids = new TreeSet<RID>();
		for(String s : texts) {
			RID rid = get(s);
			if(rid == null) continue;
			// Record ids and RIDs that already carry a type keep what they have.
			if(rid.etype == null && !rid.isORID) rid.etype = etype;
			rids.add(rid);
		}
		return rids;
	}
	
	@Override
	public String toString() {
		if(isORID || etype == null) return id;
		if(source == null) return etype.type+":"+id;
		return etype.type+":"+source.compact()+":"+id;
	}
	
	public int compareTo(RID o) {
		// Aliases sort before record ids. Within each group, RIDs sort by text form.
		int c = Boolean.compare(isORID, o.isORID);
		return c != 0 ? c : toString().compareTo(o.toString());
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof RID && compareTo((RID)o) == 0;
	}
	
	@Override
	public int hashCode() {
		// Equal RIDs share a text form, so this hash agrees with equals.
		return toString().hashCode();
	}
}
