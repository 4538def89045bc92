// Loads the schema and the sample data that stands in for the galvenix database's content into a
// local (plocal: or memory:) database, dropping what was there.
package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import com.orientechnologies.orient.core.db.document.ODatabaseDocumentTx;
import com.orientechnologies.orient.core.sql.OCommandSQL;
import com.tinkerpop.blueprints.impls.orient.OrientGraphNoTx;

public class SampleLoader {
	/** Runs each line of the files that is neither blank nor a "--" comment as one SQL command. */
	public static void load(String url, String user, String password, String... files) throws IOException {
		ODatabaseDocumentTx db = new ODatabaseDocumentTx(url);
		if (db.exists()) {
			db.open(user, password);
			db.drop();
		}
		OrientGraphNoTx graph = new OrientGraphNoTx(url, user, password);
		try {
			for (String file : files)
				for (String line : Files.readAllLines(Paths.get(file)))
					if (!line.isBlank() && !line.trim().startsWith("--"))
						graph.command(new OCommandSQL(line)).execute();
		} finally {
			graph.shutdown();
		}
	}

	/** args: url user password file... */
	public static void main(String[] args) throws IOException {
		load(args[0], args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
	}
}
