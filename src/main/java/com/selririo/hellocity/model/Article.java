/*
 * Article adds opening hours and a picture gallery to the fields it inherits from ItemModel.
 * Jackson fills it from JSON and ORMLite stores it in the articles table. The static save methods
 * write the article row first, then its main picture and gallery, each through its own database
 * manager. Both list getters put the main picture first and the gallery after it, and for each
 * image they choose between the local uri and the remote url.
 */
package com.selririo.hellocity.model;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unknown JSON keys are skipped on read, and null fields are left out when the object is written
 * back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "articles")
public class Article extends ItemModel<Article> {
    public static final String TAG = "Article";

    public static final String OPENING_HOURS = "opening_hours";

    @JsonProperty("opening_hours")
    @DatabaseField(columnName = OPENING_HOURS)
    public String openingHours;


    /**
     * The gallery is a lazy ORMLite foreign collection, so its rows are fetched when it is
     * iterated, not when the article loads. The managed reference named article-pictures marks the
     * parent side of a Jackson parent/child pair.
     */
    @JsonProperty("pictures")
    @JsonManagedReference("article-pictures")
    @ForeignCollectionField(eager = false, columnName = "pictures")
    public Collection<Picture> images;

    public Article() {
    }

    public Article(int id, MainPicture mainPicture, Integer position, String parentId, String cityId, String title,
                   String summary, String website, String phoneNumber, String email, String address, String tags,
                   String description, String longitude, String latitude,
                   String openingHours, Collection<Picture> images) {
        super(id, mainPicture, position, parentId, cityId, title, summary, website, phoneNumber, email, address, tags, description, longitude, latitude);

        this.openingHours = openingHours;
        this.images = images;
    }

    /**
     * The article row is saved before its pictures; a null main picture or a null gallery is
     * simply skipped.
     */
    public static void save(Article item) {
        ArticleDatabaseManager.getInstance().save(item);

        // save picture
        if (item.image != null) {
            MainPictureDatabaseManager.getInstance().save(item.image);
        }
        if (item.images != null) {
            PictureDatabaseManager.getInstance().saveList(item.images);
        }
    }

    public static void saveList(final List<Article> items, final String cityId) {
        if (items != null) {
            // All articles of the city are disabled first, and the new items are saved only inside
            // the callback, so saving happens when disableAll invokes it.
            ArticleDatabaseManager.getInstance().disableAll(cityId, new DatabaseManager.IDatabase.OnDisableAll() {
                @Override
                public void onDisableAll() {
                    for (Article item : items) {
                        Article.save(item);
                    }
                }
            });
        }
    }

    /**
     * Unlike the overload above, this one leaves the existing articles of the city untouched.
     */
    public static void saveList(final List<Article> items) {
        if (items != null) {
            for (Article item : items) {
                Article.save(item);
            }
        }
    }

    @Override
    public Collection<Picture> getImages() {
        return this.images;
    }


    @Override
    public List<String> getImagesUrl() {
        List<String> strings = new ArrayList<>();

        // When no main picture is set, getPicture returns a new empty MainPicture rather than
        // null, so this branch still runs and adds an entry. A valid local uri is preferred over
        // the remote url.
        if (getPicture() != null) {
            if (Validator.isValid(getPicture().uri)) {
                strings.add(this.getPicture().uri);
            } else {
                strings.add(Validator.validate(getPicture().url));
            }
        }

        if (getImages() != null) {
            for (Picture item : getImages()) {
                if (Validator.isValid(item.uri)) {
                    strings.add(item.uri);
                } else {
                    strings.add(Validator.validate(item.url));
                }

            }
        }
        return strings;
    }

    @Override
    public List<DefaultSliderView> getHorozontalListViewItems(Context context) {
        List<DefaultSliderView> items = new ArrayList<>();

        if (getPicture() != null) {
            DefaultSliderView sliderView = new DefaultSliderView(context);
            // Offline, a valid local file path is loaded from disk. Online, or when there is no
            // usable uri, the remote url is loaded even if a local copy exists.
            if (!HelloCity.isOnline() && Validator.isValid(getPicture().uri)) {
                sliderView.image(new File(getPicture().uri));
            } else {
                sliderView.image(getPicture().url);
            }
            items.add(sliderView);
        }

        if (getImages() != null) {
            for (Picture picture : getImages()) {
                DefaultSliderView sliderView = new DefaultSliderView(context);

                if (!HelloCity.isOnline() && Validator.isValid(picture.uri)) {
                    sliderView.image(new File(picture.uri));
                } else {
                    sliderView.image(picture.url);
                }

                items.add(sliderView);
            }
        }
        return items;
    }
}
