package app.model.response;

import java.util.List;

// Класс для хранения списка страниц с курсором
public class PageList {
    /**
     * These fields have no SerializedName, so Gson uses the Java field names as keys.
     */
    public List<Article> pages;       // Список страниц
    public String cursor;             // Курсор

    public PageList(List<Article> pages, String cursor) {
        this.pages = pages;
        this.cursor = cursor;
    }
}
