package com.landenex.speech;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One part of a dictation result: its words joined, and whether it is the last part ("ls").
 */
public class JsonParser
{
	public	String	content	=	"";
	public	boolean	isLast;

	/**
	 * Reads "ws" → "cw" → "w", taking the first candidate of each word.
	 */
	public static JsonParser parseIatResult(String json)
	{
		JsonParser parser = new JsonParser();
		StringBuilder words = new StringBuilder();
		try {
			JSONObject result = new JSONObject(json);
			parser.isLast = result.optBoolean("ls");
			JSONArray ws = result.getJSONArray("ws");
			for (int i = 0; i < ws.length(); i++) {
				JSONArray cw = ws.getJSONObject(i).getJSONArray("cw");
				words.append(cw.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			Log.e(Speech.TAG, "parseIatResult: " + e.getMessage());
		}
		parser.content = words.toString();
		return parser;
	}
}
