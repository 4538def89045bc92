// Stand-in for Cytoscape's AbstractCyActivator, working over the real BundleContext it is handed.
package org.cytoscape.service.util;

import java.util.Dictionary;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public abstract class AbstractCyActivator implements BundleActivator {
	/**
	 * Empty in this stub; Cytoscape's unregisters the services registered through it.
	 */
	public void stop(BundleContext bc) throws Exception {
	}

	protected <S> S getService(BundleContext bc, Class<S> serviceClass) {
		ServiceReference<S> ref = bc.getServiceReference(serviceClass);
		if (ref == null) throw new IllegalStateException("no service " + serviceClass.getName());
		return bc.getService(ref);
	}

	/** Registers the object under every interface of its class and superclasses. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void registerAllServices(BundleContext bc, Object service, Properties props) {
		Set<String> names = new LinkedHashSet<String>();
		for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass())
			for (Class<?> i : c.getInterfaces()) names.add(i.getName());
		bc.registerService(names.toArray(new String[0]), service, (Dictionary) props);
	}
}
