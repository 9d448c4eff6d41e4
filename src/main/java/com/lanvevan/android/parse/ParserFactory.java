/*
 * Creates the parser that maps a JSON reply onto a model object with Gson. Only
 * PARSE_TYPE_JSON_MODEL is accepted, and any other type throws IllegalArgumentException. The
 * parser it returns registers an InstanceCreator that hands back the caller's own model. Gson
 * therefore fills that object and returns it, or the parser logs the error and returns null when
 * the JSON does not fit the model.
 */
package com.lanvevan.android.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;
import com.lanvevan.android.tools.ykLog;

import java.lang.reflect.Type;

/**
 * 按解析类型创建解析器
 */
public class ParserFactory implements ParserFactoryInterface {
	/**
	 * json解析到传入的数据模型对象中
	 */
	public static final int PARSE_TYPE_JSON_MODEL = 102;

	@Override
	public ParserInterface createParser(int parseType) {
		if (parseType != PARSE_TYPE_JSON_MODEL) {
			throw new IllegalArgumentException("unknown parse type " + parseType);
		}
		return new ParserInterface() {
			@Override
			public Object parse(String data, final Object model) {
				// The reply fills the model itself, so fields the json lacks keep their values.
				Gson gson = new GsonBuilder().registerTypeAdapter(model.getClass(),
						new InstanceCreator<Object>() {
							@Override
							public Object createInstance(Type type) {
								return model;
							}
						}).create();
				try {
					// A null or empty data string makes Gson return null rather than throw.
					return gson.fromJson(data, model.getClass());
				} catch (JsonParseException e) {
					ykLog.e("parse", String.valueOf(e));
					return null;
				}
			}
		};
	}
}
