/*
 * Turns a JSON response with error_code, message and datas keys into code, msg and data, and sets
 * array when datas is a JSON array. The one-argument constructor parses with Gson through initJson
 * and keeps datas as raw text for later parsing. The two-argument constructor parses with org.json
 * and also turns datas into list or bean of the given class through AppJsonUtil.
 */
package io.dcloud.uniplugin.bean;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import io.dcloud.uniplugin.util.AppJsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonBean<T> {
    /**
     * These SerializedName keys apply only when Gson maps a whole CommonBean; both constructors
     * read the keys by hand. code starts at -1 and stays -1 when the input is null or empty.
     */
    @SerializedName("error_code")
    private int code = -1;
    @SerializedName("message")
    private String msg;
    /**
     * Stays false unless datas was an array; the null-datas branch of initJson does not touch it.
     */
    private boolean array;
    /**
     * Holds datas as text. Array and object values keep their JSON form, a string value loses its
     * quotes, and a number such as 12 becomes the text 12.
     */
    @SerializedName("datas")
    private String data;

    /**
     * Filled only by the constructor that takes a Class; otherwise null until setList or setBean
     * is called.
     */
    private List<T> list;
    private T bean;

    public CommonBean(String httpResult) throws JSONException, JsonSyntaxException {
        initJson(httpResult);
    }

    /**
     * Missing keys do not throw here: optInt gives 0 for a missing error_code, and optString gives
     * an empty message.
     */
    public CommonBean(String httpResult, Class<T> clazz) throws JSONException {
        if (!TextUtils.isEmpty(httpResult)) {

            JSONObject object = new JSONObject(httpResult);
            this.setCode(object.optInt("error_code"));
            this.setMsg(object.optString("message"));


            // The datas shape is chosen by searching the raw text for the exact characters
            // "datas":[ or "datas":{. Whitespace after the colon, or a null or primitive datas,
            // matches neither branch and leaves data, list and bean null with array false.
            if (httpResult.indexOf("\"datas\":[") > 0) {
                this.setArray(true);
                this.setData(object.optJSONArray("datas").toString());

                this.list = AppJsonUtil.parseStringToList(this.getData(), clazz);
            } else if (httpResult.indexOf("\"datas\":{") > 0) {
                this.setArray(false);
                this.setData(object.optJSONObject("datas").toString());
                this.bean = AppJsonUtil.parseStringToBean(this.getData(), clazz);
            }
        }
    }

    /**
     * 解析字符串
     *
     * @param httpResult
     */
    public void initJson(String httpResult) {
        // Needs error_code, message and datas to be present. Text that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException.
        if (!TextUtils.isEmpty(httpResult)) {
            JsonObject onj = JsonParser.parseString(httpResult).getAsJsonObject();
            this.setCode(onj.get("error_code").getAsInt());
            this.setMsg(onj.get("message").getAsString());

            if (onj.get("datas").isJsonArray()){
                this.setArray(true);
                this.setData(onj.get("datas").toString());
            }
            else if (onj.get("datas").isJsonObject()){
                this.setArray(false);
                this.setData(onj.get("datas").toString());
            }  else if (onj.get("datas").isJsonPrimitive()){
                this.setArray(false);
                // getAsString drops the JSON quotes: datas "ok" gives ok, and datas 5 gives 5.
                this.setData(onj.get("datas").getAsString());
            } else if (onj.get("datas").isJsonNull()){
                // A null datas becomes the text {}, so data is not null after this branch; array
                // keeps whatever value it already had.
                this.setData(new JsonObject().toString());
            }
        }
    }
    private void initJson2(String httpResult) throws JSONException {
        if (!TextUtils.isEmpty(httpResult)) {

            JSONObject object = new JSONObject(httpResult);
            this.setCode(object.optInt("error_code"));
            this.setMsg(object.optString("message"));

            if (httpResult.indexOf("\"datas\":[") > 0) {
                this.setArray(true);
                this.setData(object.optJSONArray("datas").toString());
            } else if (httpResult.indexOf("\"datas\":{") > 0) {
                this.setArray(false);
                this.setData(object.optJSONObject("datas").toString());
            } else {
                this.setArray(false);
                this.setData(object.optString("datas"));
            }

        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public T getBean() {
        return bean;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }
}
