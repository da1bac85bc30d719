package app.model.response;

import java.util.List;

/**
 * No SerializedName here, so the keys are the field names cursor and articles.
 */
public class ArticlePage {

    // Курсор страницы
    public String cursor;

    // Список статей на странице
    public List<Article> articles;

}
