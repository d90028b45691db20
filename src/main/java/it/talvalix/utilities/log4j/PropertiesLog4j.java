package it.talvalix.utilities.log4j;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Shared log4j settings. Changes through setString take effect only when they are passed again to
 * PropertyConfigurator.
 */
public class PropertiesLog4j {

	private static PropertiesLog4j propClass;

	public static String fileNameProperties = "resources/RCPlog4j.properties";
	private static Properties props = new Properties();

	/**
	 * Inizializzazione statica. Apre il file e carica la collection delle
	 * proprietà
	 */
	static {
		// Any failure here leaves the properties empty without notice.
		try {
			propClass = new PropertiesLog4j();
			propClass.openFileProperties();
		} catch (Exception e) {
		}
	}

	/**
	 * Apro il file delle impostazioni e ne carico le proprietà
	 */
	protected void openFileProperties() {
		try {
			URL filePath = Activator.getDefault().getBundle().getResource(fileNameProperties);
			// A resource missing from the bundle gives a null URL. The resulting exception is
			// printed, while read errors are ignored.
			try (InputStream in = filePath.openStream()) {
				props.load(in);
			}
		} catch (IOException e1) {
			// non fare nulla se non ho il file properties
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Properties getProps() {
		return props;
	}

	public static void setString(String key, String value) {
		props.setProperty(key, value);
	}

	public static String getString(String key) {
		return props.getProperty(key);
	}

	/**
	 * A missing or non-numeric value gives -1, the same as a stored -1.
	 */
	public static int getInt(String key) {
		try {
			return Integer.parseInt(props.getProperty(key));
		} catch (NumberFormatException nfe) {
			return -1;
		}
	}
}
