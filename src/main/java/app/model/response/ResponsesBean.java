package app.model.response;

import com.google.gson.annotations.SerializedName;

// Класс ответа с сообщением, номером и записью
public class ResponsesBean<T> {

    @SerializedName("meseg")
    public String message;  // Сообщение ответа
    @SerializedName("cvondre")
    public int num;         // Номер ответа
    /**
     * T is erased at runtime, so parse with a TypeToken or Gson fills data with maps instead of
     * T.
     */
    @SerializedName("dkaitna")
    public T data;        // Запись данных

    @Override
    public String toString() {
        return "ResponsesBean{" +
                "message='" + message + '\'' +
                ", num=" + num +
                ", data=" + data +
                '}';
    }
}
