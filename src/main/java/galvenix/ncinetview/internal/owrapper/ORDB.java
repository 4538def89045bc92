/*
 * Wraps an OrientDB graph of biological entities, their aliases and their interactions. open
 * connects to the database and loads two pairs of lookup maps: source vertex ids to Source values,
 * and cluster ids to EntityType. getRID, getFields and the cluster-based neighbor filters depend
 * on these maps, so open must precede them, and close shuts the graph down. Lookups go from RIDs
 * to alias vertices through index queries, then along AliasToEntity edges to entity vertices;
 * neighbors and relations follow EInteraction edges. Results gathered in TreeSets drop duplicates.
 */
package galvenix.ncinetview.internal.owrapper;

import com.orientechnologies.orient.core.record.impl.ODocument;
import com.orientechnologies.orient.core.sql.query.OSQLSynchQuery;
import com.tinkerpop.blueprints.Direction;
import com.tinkerpop.blueprints.Edge;
import com.tinkerpop.blueprints.Vertex;
import com.tinkerpop.blueprints.impls.orient.OrientBaseGraph;
import com.tinkerpop.blueprints.impls.orient.OrientGraph;
import com.tinkerpop.blueprints.impls.orient.OrientVertex;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class ORDB {
	/**
	 * Connection settings are read from system properties when the object is built, with fixed
	 * defaults otherwise. The four-argument constructor overrides them.
	 */
	public String CONNECTION_URL = System.getProperty("ncinetview.db.url", "remote:graphdb.example");
	
	public String CONNECTION_USER = System.getProperty("ncinetview.db.user", "<user>");
	public String CONNECTION_PASSW = System.getProperty("ncinetview.db.password", "<password>");
	
	public String DB_NAME = "galvenix.1.0";
	
	public ORDB() {
		
	}
	
	public ORDB(String url, String dbname, String user, String pass) {
		CONNECTION_URL = url;
		DB_NAME = dbname;
		CONNECTION_USER = user;
		CONNECTION_PASSW = pass;
	}
	
	
	
	public OrientBaseGraph graph = null;
	
	public void open() {
		// The database address is the URL and database name joined by a slash. Both maps are
		// loaded right after connecting.
		graph = new OrientGraph(CONNECTION_URL+"/"+DB_NAME,CONNECTION_USER,CONNECTION_PASSW);
		getOSourceTypes();
		getOBioEntityClusters();
	}
	
	public void close() {
		graph.shutdown();
	}
	
	public Source getOSource(String s) {
		return oRSourceTypes.get(s);
	}
	
	public String getOSource(Source s) {
		return oSourceTypes.get(s);
	}
	
	public EntityType getOEntityType(Integer i) {
		return oRBioEntityClusters.get(i);
	}
	
	public Integer getOEntityType(EntityType etype) {
		return oBioEntityClusters.get(etype);
	}
	
	public Map<Source,String> oSourceTypes = null;
	public Map<String,Source> oRSourceTypes = null;
	
	/**
	 * Builds both directions between Source values and the id strings of Source vertices. If two
	 * vertices give equal Source values, the later one wins in oSourceTypes.
	 */
	private void getOSourceTypes() {
		oSourceTypes = new TreeMap<Source,String>();
		oRSourceTypes = new TreeMap<String,Source>();
		
		Iterable<Vertex> vs = graph.getVerticesOfClass("Source");
		
		for(Vertex v : vs) {		  
		  Source source = Source.get(v.getProperty("name").toString(),v.getProperty("version").toString());
		  
		  oSourceTypes.put(source,v.getId().toString());
		  oRSourceTypes.put(v.getId().toString(),source);
		}
	}
	
	public Map<EntityType,Integer> oBioEntityClusters = null;
	public Map<Integer,EntityType> oRBioEntityClusters = null;
	
	private void getOBioEntityClusters() {
		oBioEntityClusters = new TreeMap<EntityType,Integer>();
		oRBioEntityClusters = new TreeMap<Integer,EntityType>();
		
		for(EntityType etype : EntityType.values()) {
			// The forward map points each type only at its BioEntity cluster, so
			// getOEntityType(EntityType) yields entity clusters. The reverse map also receives the
			// alias clusters below, which lets getRID classify alias vertices by their cluster.
			oBioEntityClusters.put(etype, graph.getRawGraph().getClusterIdByName("BioEntity."+etype.type));
			oRBioEntityClusters.put(graph.getRawGraph().getClusterIdByName("BioEntity."+etype.type), etype);
		}
		
		// alias clusters map back to the entity type as well
		for(EntityType etype : EntityType.values()) {
			oRBioEntityClusters.put(graph.getRawGraph().getClusterIdByName("Alias."+etype.type), etype);
		}
	}
	
	/**
	 * Chooses the alias index from the fields given. With no type it returns Alias.name. With GENE
	 * and no source it returns Alias.GENE.uname. With both it returns Alias.GENE.name, whose key
	 * is the composite of name and source id queried in getAliasVertices.
	 */
	public static String getIndexName(EntityType etype, Source source) {
		if(etype == null) return "Alias.name";
		if(source == null) return "Alias."+etype.type+".uname";
		return "Alias."+etype.type+".name";
	}
	
	// escapes a value placed inside a double-quoted SQL string literal
	private static String quote(String s) {
		if(s == null) return null;
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again. For example, a"b\c becomes a\"b\\c.
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public Iterable<Vertex> getAliases(Vertex entity) {
		return entity.getVertices(Direction.IN, "AliasToEntity");
	}
	
	/**
	 * The TreeSet merges aliases shared by several entities into one entry.
	 */
	public Collection<Vertex> getAliases(Collection<Vertex> entities) {
		Collection<Vertex> aliases = new TreeSet<Vertex>();
		for(Vertex v : entities) {
			for(Vertex a : getAliases(v)) {
				aliases.add(a);
			}
		}
		return aliases;
	}
	
	/**
	 * Classifies the alias by its cluster, resolves its linked source vertex id through
	 * oRSourceTypes, and uses its name property. It needs the maps loaded by open.
	 */
	public RID getRID(Vertex alias) {
		return new RID(oRBioEntityClusters.get(((OrientVertex)alias).getIdentity().getClusterId()),
					   oRSourceTypes.get(((OrientVertex)alias.getProperty("source")).getId().toString()),
					   alias.getProperty("name").toString());
	}
	
	public Collection<RID> getRIDs(Vertex entity) {
		Collection<RID> rids =  new TreeSet<RID>();
		Iterable<Vertex> aliases = getAliases(entity);
		for(Vertex v : aliases) {
			rids.add(getRID(v));
		}
		
		return rids;
	}
	
	public Collection<RID> getRIDs(Collection<Vertex> entities) {
		Collection<RID> rids = new TreeSet<RID>();
		for(Vertex entity: entities) {
			Iterable<Vertex> aliases = getAliases(entity);
			for(Vertex v : aliases) {
				rids.add(getRID(v));
			}
		}
		
		return rids;
	}
	
	/**
	 * Picks the index from which RID fields are null. For example, a RID with type GENE and no
	 * source queries Alias.GENE.uname with key equal to the quoted id. Each index entry's rid
	 * field is then loaded as a vertex.
	 */
	public Iterable<Vertex> getAliasVertices(RID rid) {
		if(rid.etype == null) {
			Collection<Vertex> res = new LinkedList<Vertex>();
			List<ODocument> result = graph.getRawGraph().query(new OSQLSynchQuery<ODocument>("select from index:"+getIndexName(null,null)+" where key=\""+quote(rid.id)+"\""));
			for(ODocument doc : result) {
				res.add(graph.getVertex(doc.field("rid", String.class)));
			}
			return res;
		} if(rid.source == null) {
			Collection<Vertex> res = new LinkedList<Vertex>();
			List<ODocument> result = graph.getRawGraph().query(new OSQLSynchQuery<ODocument>("select from index:"+getIndexName(rid.etype,null)+" where key=\""+quote(rid.id)+"\""));
			for(ODocument doc : result) {
				res.add(graph.getVertex(doc.field("rid", String.class)));
			}
			return res;
		} else {
			Collection<Vertex> res = new LinkedList<Vertex>();
			// The composite key pairs the quoted id with the source's vertex id from oSourceTypes,
			// which is inserted unquoted.
			List<ODocument> result = graph.getRawGraph().query(new OSQLSynchQuery<ODocument>("select from index:"+getIndexName(rid.etype,rid.source)+" where key=[\""+quote(rid.id)+"\","+oSourceTypes.get(rid.source)+"]"));
			for(ODocument doc : result) {
				res.add(graph.getVertex(doc.field("rid", String.class)));
			}
			return res;
		}
	}
	
	public Iterable<Vertex> getEntitiesOfType(EntityType etype) {
		Collection<Vertex> res = new LinkedList<Vertex>();
		List<ODocument> result = graph.getRawGraph().query(new OSQLSynchQuery<ODocument>("select from cluster:BioEntity."+etype.type));
		for(ODocument doc : result) {
			res.add(graph.getVertex(doc.field("@RID", String.class)));
		}
		return res;
	}
	
	/**
	 * A RID flagged as a record id is loaded directly. Any other RID is resolved to alias
	 * vertices, whose outgoing AliasToEntity edges lead to the entities.
	 */
	public Collection<Vertex> getEntities(RID rid) {
		Collection<Vertex> verts = new TreeSet<Vertex>();
		if(rid.isORID == false) {
			Iterable<Vertex> averts = getAliasVertices(rid);
			for(Vertex a : averts) {
				Iterable<Vertex> vv = a.getVertices(Direction.OUT, "AliasToEntity");
				for(Vertex v : vv) {
					verts.add(v);
				}
			}
			return verts;
		} else {
			verts.add(graph.getVertex(rid.id));
			return verts;
		} 
	}

	/**
	 * Applies the same two cases to each RID and merges every result into one set.
	 */
	public Collection<Vertex> getEntities(Collection<RID> rids) {
		Collection<Vertex> verts = new TreeSet<Vertex>();
		for(RID rid : rids) {

			if(rid.isORID == true) {
				verts.add(graph.getVertex(rid.id));
			} else {
				Iterable<Vertex> averts = getAliasVertices(rid);
				for(Vertex a : averts) {
					Iterable<Vertex> vv = a.getVertices(Direction.OUT, "AliasToEntity");
					for(Vertex v : vv) {
						verts.add(v);
					}
				}
			}
		}
		
		return verts;
	}
	
	/**
	 * Follows EInteraction edges in both directions, so a neighbor counts regardless of edge
	 * direction.
	 */
	public Collection<Vertex> getEntityNeighbors(Vertex v) {
		Collection<Vertex> verts = new TreeSet<Vertex>();
		
		for(Direction dir : new Direction[] {Direction.IN, Direction.OUT}) {
			Iterable<Vertex> nn = v.getVertices(dir, "EInteraction");
			for(Vertex n : nn) {
				verts.add(n);
			}
		}
		
		return verts;
	}

	public Collection<Edge> getEntityRelations(Vertex v) {
		Collection<Edge> edges = new TreeSet<Edge>();
		
		for(Direction dir : new Direction[] {Direction.IN, Direction.OUT}) {
			Iterable<Edge> eds = v.getEdges(dir, "EInteraction");
			for(Edge ed : eds) {
				edges.add(ed);
			}
		}
		
		return edges;
	}
	
	/**
	 * Only outgoing edges are scanned, so each edge between two members is seen once, from its
	 * tail, and kept only if its head is also a member. With verts {A, B}, the edge A to B is kept
	 * and the edge A to C is dropped.
	 */
	public Collection<Edge> getRelationsAmong(Collection<Vertex> verts) {
		Collection<Edge> edges = new TreeSet<Edge>();
		
		for(Vertex v : verts) {
			Iterable<Edge> eds = v.getEdges(Direction.OUT, "EInteraction");
			for(Edge ed : eds) {
				if(verts.contains(ed.getVertex(Direction.IN))) 
					edges.add(ed);
			}
		}
		
		return edges;
	}
	
	/**
	 * The edge's fields property holds the id of a vertex carrying level, pubmed, support and a
	 * link to a source vertex. That source is mapped back to a Source value through oRSourceTypes.
	 */
	public RelationFields getFields(Edge ed) {
		RelationFields rf = new RelationFields();
		
		Vertex fields = graph.getVertex(ed.getProperty("fields"));
		
		rf.level = fields.<String>getProperty("level");
		rf.pubmedID = fields.<String>getProperty("pubmed");
		rf.supportSentence = fields.<String>getProperty("support");
		rf.source = oRSourceTypes.get(((OrientVertex)fields.getProperty("source")).getId().toString());
		
		return rf;
	}
	
	/**
	 * Types are translated to BioEntity cluster ids only, so neighbors stored in alias clusters
	 * are not matched.
	 */
	public Collection<Vertex> getEntityNeighbors(Vertex v, Collection<EntityType> ntypes) {
		Set<Integer> etypes = new TreeSet<Integer>();
		for(EntityType e : ntypes) {
			etypes.add(getOEntityType(e));
		}
		
		return getEntityNeighborsByClusters(v, etypes);
	}
	
	/**
	 * Keeps a neighbor reached in either direction only when its cluster id is among the given
	 * ids.
	 */
	public Collection<Vertex> getEntityNeighborsByClusters(Vertex v, Collection<Integer> ntypes) {
		Collection<Vertex> verts = new TreeSet<Vertex>();
		
		for(Direction dir : new Direction[] {Direction.IN, Direction.OUT}) {
			Iterable<Vertex> nn = v.getVertices(dir, "EInteraction");
			for(Vertex n : nn) {
				if(ntypes.contains(((OrientVertex)n).getIdentity().getClusterId())) {
					verts.add(n);
				}
			}
		}
		
		return verts;
	}
}
