/*
 * Shared, mutable app settings that activities and tests read and overwrite, plus BUILD_TIME,
 * which is loaded once from the build.properties classpath resource when the class initialises.
 */
package com.quaberio.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Constant {
	/**
	 * 服务器地址，以 / 结尾；隐藏的设置页可以修改
	 */
	public static String API_URL = "http://localhost:8080/";
	/**
	 * 构建时间，构建时写进 build.properties
	 */
	public static final String BUILD_TIME = readBuildTime();
	/**
	 * 最近一次定位的纬度和经度，未定位时为null
	 */
	public static String Lat;
	public static String Lon;
	/**
	 * 选中的地点
	 */
	public static String LOCATION_ID;

	/**
	 * A missing resource or a read error leaves the properties empty, so BUILD_TIME becomes the
	 * empty string.
	 */
	private static String readBuildTime() {
		Properties properties = new Properties();
		try (InputStream in = Constant.class.getResourceAsStream("/build.properties")) {
			if (in != null)
				properties.load(in);
		} catch (IOException e) {
			// No time is shown then.
		}
		return properties.getProperty("build.time", "");
	}
}
