/*
 * Wraps a server reply whose JSON carries error_code, message and datas. The first two are kept as
 * code and msg, and the datas value is kept as raw JSON text in data. The one-argument constructor
 * calls initJson, which uses Gson's tree parser and fills only code, msg, data and the array flag.
 * The two-argument constructor uses org.json and also hands datas to AppJsonUtil with the given
 * class to fill list or bean, and isArray tells which of the two was filled.
 */
package com.mivevio.live.data.bean;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import io.dcloud.uniplugin.util.AppJsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求返回数据的实体类.
 */
public class CommonBean<T> {

  /**
   * Stays -1 when the input is null or empty, because every parse path skips all field writes in
   * that case.
   */
  @SerializedName("error_code")
  private int code = -1;
  @SerializedName("message")
  private String msg;
  @SerializedName("datas")
  private String data;
  private List<T> list;
  private T bean;
  private boolean array;

  public CommonBean(String json) throws JSONException, JsonSyntaxException {
    initJson(json);
  }

  public CommonBean(String jsonStr, Class<T> jsonClassBean) throws JSONException {
    // Array versus object is chosen by searching the raw text for "datas":[ or "datas":{ with no
    // spaces. For example, {"error_code":0,"message":"ok","datas":[{"id":1}]} sets array to true
    // and data to [{"id":1}], while "datas": [ with a space matches neither branch and leaves
    // data, list and bean null.
    if (!TextUtils.isEmpty(jsonStr)) {
      JSONObject jsonObject = new JSONObject(jsonStr);
      setCode(jsonObject.optInt("error_code"));
      setMsg(jsonObject.optString("message"));
      if (jsonStr.indexOf("\"datas\":[" ) > 0) {
        this.setArray(true);
        setData(jsonObject.optJSONArray("datas").toString());
        list = AppJsonUtil.parseStringToList(getData(), jsonClassBean);
      } else if (jsonStr.indexOf("\"datas\":{") > 0) {
        this.setArray(false);
        setData(jsonObject.optJSONObject("datas").toString());
        bean = AppJsonUtil.parseStringToBean(getData(), jsonClassBean);
      }
    }
  }

  public void initJson(String jsonStr) {
    if (!TextUtils.isEmpty(jsonStr)) {
      // getAsJsonObject throws when the top-level JSON is not an object, and get returns null for
      // an absent error_code, message or datas key, so all three keys must be present.
      JsonObject jsonObject = JsonParser.parseString(jsonStr).getAsJsonObject();
      setCode(jsonObject.get("error_code").getAsInt());
      setMsg(jsonObject.get("message").getAsString());

      if (jsonObject.get("datas").isJsonArray()) {
        this.setArray(true);
        setData(jsonObject.get("datas").toString());
      } else if (jsonObject.get("datas").isJsonObject()) {
        this.setArray(false);
        setData(jsonObject.get("datas").toString());
      } else if (jsonObject.get("datas").isJsonPrimitive()) {
        this.setArray(false);
        setData(jsonObject.get("datas").getAsString());
      } else if (jsonObject.get("datas").isJsonNull()) {
        setData(new JsonObject().toString());
      }
    }
  }

  /**
   * Reads the keys and runs the same text search as the two-argument constructor, but does no list
   * or bean parsing. When datas is neither an array nor an object, optString stores its text form,
   * or an empty string if the key is absent.
   */
  private void initJson2(String jsonStr) throws JSONException {
    if (!TextUtils.isEmpty(jsonStr)) {
      JSONObject jsonObject = new JSONObject(jsonStr);
      setCode(jsonObject.optInt("error_code"));
      setMsg(jsonObject.optString("message"));
      if (jsonStr.indexOf("\"datas\":[" ) > 0) {
        this.setArray(true);
        setData(jsonObject.optJSONArray("datas").toString());
      } else if (jsonStr.indexOf("\"datas\":{") > 0) {
        this.setArray(false);
        setData(jsonObject.optJSONObject("datas").toString());
      } else {
        this.setArray(false);
        setData(jsonObject.optString("datas"));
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
