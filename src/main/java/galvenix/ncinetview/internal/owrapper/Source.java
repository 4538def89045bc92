package galvenix.ncinetview.internal.owrapper;

/**
 * A source database, with a name and a version. Its compact form, name@version, is one token.
 */
public class Source implements Comparable<Source> {
	public String name;
	public String version;
	
	private Source(String name, String version) {
		this.name = name;
		this.version = version;
	}
	
	public static Source get(String name, String version) {
		return new Source(name, version);
	}
	
	/**
	 * Reads the compact form back; null for text without '@'.
	 */
	public static Source fromCompact(String compact) {
		// The split is at the last '@', so a name may hold '@' but a version may not.
		int at = compact.lastIndexOf('@');
		if(at < 0) return null;
		return get(compact.substring(0, at), compact.substring(at+1));
	}
	
	public String compact() {
		return name+"@"+version;
	}
	
	public int compareTo(Source o) {
		// Orders by name, then by version, as plain strings. A null name or version throws.
		int c = name.compareTo(o.name);
		return c != 0 ? c : version.compareTo(o.version);
	}
}
