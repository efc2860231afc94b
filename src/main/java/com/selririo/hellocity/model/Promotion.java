/*
 * A timed item with a business name and a lazily loaded picture gallery, persisted through
 * PromotionDatabaseManager. The static save methods write the promotion row first, then its main
 * and gallery pictures. The city-scoped saveList first disables that city's stored promotions and
 * saves only once that call reports back. getImagesUrl and getHorozontalListViewItems turn the
 * main picture and the gallery into paths or slider views, main picture first.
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
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "promotion")
public class Promotion extends TimedModel<Promotion> {

    /**
     * ItemModel reports this TAG as the table name for promotions, both in getTableNameByTableId
     * and in searchByParentId.
     */
    public static final String TAG = "Promotion";
    public static final String BUSINESS_NAME = "business_name";

    @JsonProperty(Promotion.BUSINESS_NAME)
    @DatabaseField(columnName = Promotion.BUSINESS_NAME)
    public String businessName;

    /**
     * With eager = false, ORMLite loads the pictures only when the collection is used. The managed
     * reference sets each Picture's promotion field when the list is read from the "pictures" JSON
     * key.
     */
    @JsonProperty(ItemModel.PICTURES)
    @JsonManagedReference("promotion-pictures")
    @ForeignCollectionField(eager = false, columnName = ItemModel.PICTURES)
    public Collection<Picture> images;

    public Promotion() {
    }

    public Promotion(int id, MainPicture image, Integer position, String parentId, String cityId,
                     String title, String summary, String website, String phoneNumber, String email, String address,
                     String tags, String description, String longitude, String latitude, String startedAt, String endedAt,
                     String businessName, Collection<Picture> images) {
        super(id, image, position, parentId, cityId, title, summary, website, phoneNumber, email, address, tags,
                description, longitude, latitude,startedAt, endedAt);
        this.businessName = businessName;
        this.images = images;
    }

    /**
     * The promotion row is written before its pictures, which point back to it through foreign
     * columns. item must not be null, since its fields are read without a check.
     */
    public static void save(Promotion item) {
        PromotionDatabaseManager.getInstance().save(item);

        if (item.image != null) {
            MainPictureDatabaseManager.getInstance().save(item.image);
        }
        if (item.images != null) {
            PictureDatabaseManager.getInstance().saveList(item.images);
        }
    }

    /**
     * Saving runs inside the disable callback, so the new list is written only after the city's
     * existing promotions are disabled. A null list skips both steps and leaves stored promotions
     * untouched.
     */
    public static void saveList(final List<Promotion> items, String cityId) {
        if (items != null) {
            PromotionDatabaseManager.getInstance().disableAll(cityId, new DatabaseManager.IDatabase.OnDisableAll() {
                @Override
                public void onDisableAll() {
                    for (Promotion promotion : items) {
                        save(promotion);
                    }
                }
            });
        }
    }

    /**
     * Saves each promotion without disabling anything first, so stored promotions missing from the
     * list keep their current state.
     */
    public static void saveList(List<Promotion> items) {
        if (items != null) {
            for (Promotion promotion : items) {
                save(promotion);
            }
        }
    }

    @Override
    public Collection<Picture> getImages() {
        return images;
    }

    /**
     * A valid local uri is preferred regardless of connectivity; otherwise the url goes through
     * Validator.validate. Example: a main picture with a valid uri plus two gallery pictures with
     * only urls gives [main uri, url1, url2].
     */
    @Override
    public List<String> getImagesUrl() {
        List<String> urls = new ArrayList<>();
        if (getPicture() != null) {
            if (Validator.isValid(getPicture().uri)) {
                urls.add(getPicture().uri);
            } else {
                urls.add(Validator.validate(getPicture().url));
            }
        }
        if (getImages() != null) {
            for (Picture picture : getImages()) {
                if (Validator.isValid(picture.uri)) {
                    urls.add(picture.uri);
                } else {
                    urls.add(Validator.validate(picture.url));
                }
            }
        }
        return urls;
    }

    /**
     * Builds one slider view per picture, main picture first. Unlike getImagesUrl, it uses the
     * local file only when offline and the uri is valid. When online it always loads the url, even
     * if a local copy exists.
     */
    @Override
    public List<DefaultSliderView> getHorozontalListViewItems(Context context) {
        DefaultSliderView sliderView;
        List<DefaultSliderView> items = new ArrayList<>();
        if (getPicture() != null) {
            sliderView = new DefaultSliderView(context);
            if (!HelloCity.isOnline() && Validator.isValid(getPicture().uri)) {
                sliderView.image(new File(getPicture().uri));
            } else {
                sliderView.image(getPicture().url);
            }
            items.add(sliderView);
        }

        if (getImages() != null) {
            for (Picture picture : getImages()) {
                sliderView = new DefaultSliderView(context);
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
