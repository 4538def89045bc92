// Stand-in for Cytoscape: its application, network factory and network manager services over a small
// in-memory model of networks, nodes, edges and their tables.
package stubs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;

public class Cytoscape implements CyApplicationManager, CyNetworkFactory, CyNetworkManager {
	private static final AtomicLong nextSUID = new AtomicLong(1);
	private final Set<CyNetwork> networks = new LinkedHashSet<CyNetwork>();

	public synchronized Set<CyNetwork> getNetworkSet() {
		return new LinkedHashSet<CyNetwork>(networks);
	}

	public synchronized void addNetwork(CyNetwork network) {
		networks.add(network);
	}

	public CyNetwork createNetwork() {
		return new Network();
	}

	static class Element implements CyIdentifiable {
		private final Long suid = nextSUID.getAndIncrement();

		public Long getSUID() {
			return suid;
		}
	}

	static class Node extends Element implements CyNode {
	}

	static class Edge extends Element implements CyEdge {
		private final CyNode source, target;

		Edge(CyNode source, CyNode target) {
			this.source = source;
			this.target = target;
		}

		public CyNode getSource() {
			return source;
		}

		public CyNode getTarget() {
			return target;
		}
	}

	static class Network extends Element implements CyNetwork {
		private final Table networkTable = new Table(), nodeTable = new Table(), edgeTable = new Table();
		private final Map<Long, CyNode> nodes = new LinkedHashMap<Long, CyNode>();
		private final List<CyEdge> edges = new ArrayList<CyEdge>();

		public CyNode addNode() {
			CyNode node = new Node();
			nodes.put(node.getSUID(), node);
			nodeTable.getRow(node.getSUID());
			return node;
		}

		/**
		 * isDirected is ignored and not kept on the edge, unlike Cytoscape, whose edges report it
		 * through isDirected.
		 */
		public CyEdge addEdge(CyNode source, CyNode target, boolean isDirected) {
			CyEdge edge = new Edge(source, target);
			edges.add(edge);
			edgeTable.getRow(edge.getSUID());
			return edge;
		}

		public CyNode getNode(long suid) {
			return nodes.get(suid);
		}

		public List<CyNode> getNodeList() {
			return new ArrayList<CyNode>(nodes.values());
		}

		public List<CyEdge> getEdgeList() {
			return new ArrayList<CyEdge>(edges);
		}

		public CyRow getRow(CyIdentifiable entry) {
			return (entry instanceof CyNode ? nodeTable : entry instanceof CyEdge ? edgeTable : networkTable).getRow(entry.getSUID());
		}

		public CyTable getDefaultNodeTable() {
			return nodeTable;
		}

		public CyTable getDefaultEdgeTable() {
			return edgeTable;
		}
	}

	static class Column implements CyColumn {
		private final String name;
		private final Class<?> type, elementType;

		Column(String name, Class<?> type, Class<?> elementType) {
			this.name = name;
			this.type = type;
			this.elementType = elementType;
		}

		public String getName() {
			return name;
		}

		public Class<?> getType() {
			return type;
		}

		public Class<?> getListElementType() {
			return elementType;
		}
	}

	static class Table implements CyTable {
		private final Map<String, CyColumn> columns = new LinkedHashMap<String, CyColumn>();
		private final Map<Object, CyRow> rows = new LinkedHashMap<Object, CyRow>();

		Table() {
			// Each table starts with only a name column, unlike Cytoscape, whose default tables
			// also hold SUID and shared name columns.
			createColumn("name", String.class, false);
		}

		public CyColumn getColumn(String name) {
			return columns.get(name);
		}

		public Collection<CyColumn> getColumns() {
			return new ArrayList<CyColumn>(columns.values());
		}

		/**
		 * isImmutable is ignored, unlike Cytoscape, where an immutable column cannot be deleted.
		 */
		public <T> void createColumn(String name, Class<? extends T> type, boolean isImmutable) {
			addColumn(new Column(name, type, null));
		}

		public <T> void createListColumn(String name, Class<T> elementType, boolean isImmutable) {
			addColumn(new Column(name, List.class, elementType));
		}

		private void addColumn(CyColumn column) {
			if (columns.containsKey(column.getName())) throw new IllegalArgumentException("column exists: " + column.getName());
			columns.put(column.getName(), column);
		}

		public CyRow getRow(Object primaryKey) {
			return rows.computeIfAbsent(primaryKey, k -> new Row());
		}

		public List<CyRow> getAllRows() {
			return new ArrayList<CyRow>(rows.values());
		}

		public Collection<CyRow> getMatchingRows(String columnName, Object value) {
			List<CyRow> matching = new ArrayList<CyRow>();
			for (CyRow row : rows.values())
				if (Objects.equals(((Row) row).values.get(columnName), value)) matching.add(row);
			return matching;
		}

		class Row implements CyRow {
			private final Map<String, Object> values = new HashMap<String, Object>();

			public <T> T get(String columnName, Class<? extends T> type) {
				return type.cast(values.get(columnName));
			}

			@SuppressWarnings("unchecked")
			public <T> List<T> getList(String columnName, Class<T> elementType) {
				return (List<T>) values.get(columnName);
			}

			/** Refuses a value for a missing column or of another type than the column's. */
			public <T> void set(String columnName, T value) {
				CyColumn column = columns.get(columnName);
				if (column == null || value != null && !column.getType().isInstance(value))
					throw new IllegalArgumentException("cannot set " + columnName + " to " + value);
				values.put(columnName, value);
			}
		}
	}
}
