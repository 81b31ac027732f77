/*
 * Generic wrapper whose payload Gson fills from the JSON "result" field; getResult returns null
 * when that field is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ResultHolder<T> {
  @SerializedName(value="result")
  protected T result;

  public T getResult() {
    return result;
  }
}
