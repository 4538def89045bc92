/*
 * Prepares and fills Cytoscape node and edge table columns for graph-database entities.
 * addORIDColumns and addDefaultColumns create fixed columns only when they are absent.
 * createTypeColumn and createAliasesColumn always add a fresh column under a free name.
 * addEntityToNetwork adds one node and stores its record ids, type, aliases and display name; it
 * writes the record-id column by name, so addORIDColumns must have run on the network first.
 * getStringValues reads either a String column or a list column back as a collection.
 */
package galvenix.ncinetview.internal.cy;

import com.tinkerpop.blueprints.Vertex;
import com.tinkerpop.blueprints.impls.orient.OrientVertex;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import galvenix.ncinetview.internal.owrapper.ORDB;
import galvenix.ncinetview.internal.owrapper.RID;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;

public class CyUtils {
	/**
	 * The node and edge record-id columns share one name but live in separate tables. The node
	 * column is a list of ids, while the edge column holds a single String.
	 */
	public static String ORIDNodeColumnName = "galvenix-ORID";
	public static String ORIDEdgeColumnName  = "galvenix-ORID";
	public static String DefaultTypeColumnName = "galvenix-type";
	public static String DefaultAliasesColumnName = "galvenix-aliases";
	
	public static void addORIDColumns(CyNetwork net) {
		if(net.getDefaultNodeTable().getColumn(CyUtils.ORIDNodeColumnName) == null ) {
			net.getDefaultNodeTable().createListColumn(CyUtils.ORIDNodeColumnName, String.class, false);
		}
		
		if(net.getDefaultEdgeTable().getColumn(CyUtils.ORIDEdgeColumnName) == null) {
			net.getDefaultEdgeTable().createColumn(CyUtils.ORIDEdgeColumnName,String.class,false);
		}
		
		// Edge columns for the relation fields that ORDB.getFields reads from the same property
		// names. Each column is added only when missing.
		for(String f : new String[] {"level","pubmed","support","source"}) {
			if(net.getDefaultEdgeTable().getColumn(f) == null) {
				net.getDefaultEdgeTable().createColumn(f,String.class,false);
			}
		}
		
	}
	
	public static void addDefaultColumns(CyNetwork net) {
		if(net.getDefaultNodeTable().getColumn(CyUtils.DefaultTypeColumnName) == null) {
			net.getDefaultNodeTable().createColumn(CyUtils.DefaultTypeColumnName,String.class,false);
		}
		
		if(net.getDefaultNodeTable().getColumn(CyUtils.DefaultAliasesColumnName) == null) {
			net.getDefaultNodeTable().createListColumn(CyUtils.DefaultAliasesColumnName,String.class,false);
		}
		
	}
	
	/**
	 * Always creates a new column. If the default name is taken, it uses the first free suffix:
	 * with galvenix-type and galvenix-type_0 present, it creates galvenix-type_1.
	 */
	public static CyColumn createTypeColumn(CyNetwork net) {
		String name = CyUtils.DefaultTypeColumnName;
		if(net.getDefaultNodeTable().getColumn(CyUtils.DefaultTypeColumnName) != null) {
			int i = 0;
			while(true) {
				name = CyUtils.DefaultTypeColumnName+"_"+i;
				if(net.getDefaultNodeTable().getColumn(name) == null) {
					net.getDefaultNodeTable().createColumn(name, String.class, false);
					break;
				}
				++i;
			}
		} else {
			net.getDefaultNodeTable().createColumn(name, String.class, false);
		}
		
		return net.getDefaultNodeTable().getColumn(name);
	}
	
	/**
	 * Under the default name this creates a list column, but under a suffixed name such as
	 * galvenix-aliases_0 it creates a String column. addEntityToNetwork handles both by checking
	 * the column type.
	 */
	public static CyColumn createAliasesColumn(CyNetwork net) {
		String name = CyUtils.DefaultAliasesColumnName;
		if(net.getDefaultNodeTable().getColumn(CyUtils.DefaultAliasesColumnName) != null) {
			int i = 0;
			while(true) {
				name = CyUtils.DefaultAliasesColumnName+"_"+i;
				if(net.getDefaultNodeTable().getColumn(name) == null) {
					net.getDefaultNodeTable().createColumn(name, String.class, false);
					break;
				}
				++i;
			}
		} else {
			net.getDefaultNodeTable().createListColumn(name, String.class, false);
		}
		
		return net.getDefaultNodeTable().getColumn(name);
	}
	
	/**
	 * Returns null when the cell is empty. For a String column, the single value is wrapped in a
	 * new list; otherwise the list from getList is returned.
	 */
	public static Collection<String> getStringValues(CyRow row, CyColumn column) {
		Collection<String> values = null;
		
		if(column.getType() == String.class) {
			if(row.get(column.getName(),String.class) != null) {
				values = new LinkedList<String>();
				values.add(row.get(column.getName(),String.class));
			}
		} else {
			if(row.getList(column.getName(),String.class) != null) {
				values = row.getList(column.getName(), String.class);
			}
		}
		
		return values;
	}
	
	/**
	 * Adds one node for one entity vertex. Its record-id list holds only that vertex id, and its
	 * type comes from the vertex cluster mapped through ORDB. Its aliases are the alias RIDs, and
	 * its name is the id of the first RID in TreeSet order, falling back to the vertex id when
	 * there are no aliases.
	 */
	public static CyNode addEntityToNetwork(ORDB ordb, Vertex eVertex, CyNetwork network, CyColumn typeColumn, CyColumn aliasesColumn) {
		CyNode cnode = network.addNode();
		CyRow crow = network.getDefaultNodeTable().getRow(cnode.getSUID());
		
		List<String> orid = new LinkedList<String>();
		orid.add(eVertex.getId().toString());
		
		crow.set(CyUtils.ORIDNodeColumnName,orid);
		
		// The vertex must lie in a cluster registered by ORDB.open. Otherwise the map lookup
		// yields null and reading .type throws.
		crow.set(typeColumn.getName(), ordb.oRBioEntityClusters.get(((OrientVertex)eVertex).getIdentity().getClusterId()).type);
		
		String name = null;
		
		List<String> avss = new LinkedList<String>();
		
		Collection<RID> rids = ordb.getRIDs(eVertex);
		
		for(RID rid : rids) {
			avss.add(rid.toString());
			if(name == null) name = rid.id;
		}
		
		if(name == null) name = eVertex.getId().toString();
		
		// A String aliases column gets only the first alias string. For an entity with no aliases,
		// get(0) throws IndexOutOfBoundsException.
		if(aliasesColumn.getType() == String.class) {
			crow.set(aliasesColumn.getName(),avss.get(0));
		} else {
			crow.set(aliasesColumn.getName(),avss);
		}
		
		crow.set("name", name);
		
		return cnode;
	}
	
	/**
	 * Adds one merged node standing for several aliases and entity vertices. The type is left as
	 * an empty string. The name is the first alias, else the first vertex id, else the empty
	 * string.
	 */
	public static CyNode addEntityToNetwork(Collection<String> aliases, Collection<Vertex> ents, ORDB ordb, CyNetwork network, CyColumn typeColumn, CyColumn aliasesColumn) {
		CyNode cnode = network.addNode();
		CyRow crow = network.getDefaultNodeTable().getRow(cnode.getSUID());
		
		crow.set(typeColumn.getName(),"");
		
		String name = null;
		
		List<String> aliasesField = new LinkedList<String>();
		
		for(String s : aliases) {
			aliasesField.add(s);
			
			if(name == null) name = s;
		}
		
		if(aliasesColumn.getType() == String.class) {
			// As in the single-entity overload, a String column keeps only the first alias, and an
			// empty alias collection makes get(0) throw.
			crow.set(aliasesColumn.getName(),aliasesField.get(0));
		} else {
			crow.set(aliasesColumn.getName(),aliasesField);
		}
		
		List<String> ridsField = new LinkedList<String>();
		
		for(Vertex v : ents) {
			ridsField.add(v.getId().toString());
			
			if(name == null) name = v.getId().toString();
		}
		
		// Stores the ids of all given vertices, so one node can refer to several database records.
		crow.set(CyUtils.ORIDNodeColumnName, ridsField);
		
		if(name == null) name = "";
		crow.set("name",name);
		
		return cnode;
	}
}
