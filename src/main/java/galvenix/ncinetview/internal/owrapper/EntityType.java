/*
 * Enumerates the entity kinds. Each carries a type string used to build database cluster and index
 * names such as BioEntity.GENE. getByType maps a string back to its kind and returns null for
 * unknown strings.
 */
package galvenix.ncinetview.internal.owrapper;

import java.util.Map;
import java.util.TreeMap;

public enum EntityType{
	OTHERS("OTHERS"),
	NCRNA("NCRNA"),
	RNA("RNA"),
	GENE("GENE"),
	DISEASE("DISEASE");
	
	public String type;
	
	public static final Map<String,EntityType> rmap;
	
	static {
		rmap = new TreeMap<String,EntityType>();
		for(EntityType t : EntityType.values()) rmap.put(t.type,t);
	}
	
	EntityType(String type) {
		this.type = type;
	}
	
	public static EntityType getByType(String type) {
		return rmap.get(type);
	}
}
