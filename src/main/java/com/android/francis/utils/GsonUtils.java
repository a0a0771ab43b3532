/*
 * Converts between JSON text and objects with one shared Gson instance that reads and writes dates
 * as "yyyy-MM-dd HH:mm:ss". jsonToEntity maps a whole document to one object of the given class.
 * jsonToList walks a top-level JSON array and decodes each element as that class, so no generic
 * type token is needed. Both return null for input that StringUtils.isEmpty rejects.
 */
package com.android.francis.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : Gson工具
 */
public class GsonUtils {
	private static String pattern = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Built once when the class loads and reused by every method. Changing pattern later has no
	 * effect on this instance.
	 */
	private static Gson gson = new GsonBuilder().setDateFormat(pattern).create();

	public static <T> T jsonToEntity(String json, Class<T> type) {
		if (StringUtils.isEmpty(json)) {
			return null;
		}

		return gson.fromJson(json, type);
	}

	public static <T> List<T> jsonToList(String json, Class<T> type) throws IOException {
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		StringReader in = new StringReader(json);
		JsonReader read = new JsonReader(in);
		List<T> list = new ArrayList<>();
		try {
			// The input must begin with a JSON array. Each gson.fromJson call uses up exactly one
			// element, so hasNext stops at the closing bracket.
			read.beginArray();
			while (read.hasNext()) {
				list.add(gson.fromJson(read, type));
			}
		} catch (IOException e) {
			throw e;
		} finally {
			// Both readers are closed in the finally block whether or not decoding failed. An
			// IOException still reaches the caller.
			IOUtils.closeQuietly(in);
			freeResource(read);
		}
		return list;
	}

	public static String objToJson(Object src) {
		return gson.toJson(src);
	}

	private static void freeResource(final JsonReader read) {
		try {
			if (read != null) {
				read.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
