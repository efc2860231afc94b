/*
 * Abstract base for items such as articles, events and promotions. It maps the shared text and
 * location fields to JSON keys and to database columns through the same string constants, and adds
 * static helpers over the item tables. Searches fan out to the per-table database managers and
 * report back through ICategory callbacks: either merged across three tables, or from a single
 * table chosen by an integer id. searchByParentId walks the tables one at a time, starting each
 * query inside the previous callback. deserializeItem picks a JSON wrapper key from the requested
 * class and bundles the item with its nested city and category into an ItemHandler.
 */
package com.selririo.hellocity.model;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;
import com.selririo.hellocity.handler.ItemHandler;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ItemModel<T> extends SubCategory<T> {

    /**
     * Table ids read by searchByTable and getTableNameByTableId. ALL stands for Article, Event and
     * Promotion together; Info has no id here.
     */
    public static final int ALL = 0;
    public static final int ARTICLE = 1;
    public static final int EVENT = 2;
    public static final int PROMOTION = 3;
    /**
     * Each name below is both the JSON key and the column name of the matching field. PICTURES has
     * no field in this class; Promotion uses it for its picture collection.
     */
    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";
    public static final String WEBSITE = "website";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String EMAIL = "email";
    public static final String ADDRESS = "address";
    public static final String TAGS = "tags";
    public static final String DESCRIPTION = "description";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String PICTURES = "pictures";

    @JsonProperty(TITLE)
    @DatabaseField(columnName = TITLE)
    public String title;

    @JsonProperty(SUMMARY)
    @DatabaseField(columnName = SUMMARY)
    public String summary;

    @JsonProperty(WEBSITE)
    @DatabaseField(columnName = WEBSITE)
    public String website;

    @JsonProperty(PHONE_NUMBER)
    @DatabaseField(columnName = PHONE_NUMBER)
    public String phoneNumber;

    @JsonProperty(EMAIL)
    @DatabaseField(columnName = EMAIL)
    public String email;

    @JsonProperty(ADDRESS)
    @DatabaseField(columnName = ADDRESS)
    public String address;

    @JsonProperty(TAGS)
    @DatabaseField(columnName = TAGS)
    public String tags;

    @JsonProperty(DESCRIPTION)
    @DatabaseField(columnName = DESCRIPTION)
    public String description;

    /**
     * Coordinates are kept as text, as received, and are converted only when getLongitude or
     * getLatitude is called.
     */
    @JsonProperty(LONGITUDE)
    @DatabaseField(columnName = LONGITUDE)
    public String longitude;

    @JsonProperty(LATITUDE)
    @DatabaseField(columnName = LATITUDE)
    public String latitude;

    public ItemModel() {
    }

    /**
     * Passes id, picture, position, parent id and city id up to SubCategory and stores the rest
     * here; the TimedModel constructor chains through this one.
     */
    protected ItemModel(int id, MainPicture image, Integer position, String parrentId, String cityId,
                        String title, String summary, String website, String phoneNumber, String email, String address,
                        String tags, String description, String longitude, String latitude) {
        super(id, image, position, parrentId, cityId);
        this.title = title;
        this.summary = summary;
        this.website = website;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.address = address;
        this.tags = tags;
        this.description = description;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Promotion returns only its gallery collection here; the main picture is not part of it.
     */
    public abstract Collection<Picture> getImages();

    /**
     * In the shown Promotion implementation the main picture comes first, then each gallery
     * picture, one path or URL per picture.
     */
    public abstract List<String> getImagesUrl();

    public abstract List<DefaultSliderView> getHorozontalListViewItems(Context context);


    /**
     * The stored text goes through Validator.validateDouble before conversion, so what an empty or
     * malformed value yields depends on that helper.
     */
    public double getLongitude() {
        return Double.valueOf(Validator.validateDouble(longitude));
    }

    public double getLatitude() {
        return Double.valueOf(Validator.validateDouble(latitude));
    }


    /**
     * Callback types for the static searches. OnSearch receives the found items;
     * OnSearchByParentId receives the name of the table where the parent id matched.
     */
    public interface ICategory {

        interface OnSearch<T extends ItemModel> {
            void onSearch(List<T> items);
        }


        interface OnSearchByParentId<T extends ItemModel> {
            void onSearchByParentId(String tableName, String parentId);
        }

    }

    /**
     * Starts one search each in the Article, Event and Promotion tables, all sharing one result
     * list. The listener is called once, by whichever callback finishes last, and gets all three
     * batches. Items appear in the order the batches arrive. With a null listener the searches
     * still run, but their results are dropped.
     */
    public static void search(final String contryCode, final String cityId, String txt, final ICategory.OnSearch listener) {
        final List<ItemModel> result = new ArrayList<>();
        // Number of this search's table searches still pending. It must equal the number of Search
        // calls below, and the listener fires only when it reaches zero.
        final AtomicInteger pendingSearches = new AtomicInteger(3);
        ArticleDatabaseManager.getInstance().Search(contryCode, cityId, txt, new DatabaseManager.IDatabase.OnSearch<Article>() {
            @Override
            public void onSearch(List<Article> items) {
                // The batch is appended before the counter drops, so the callback that reaches
                // zero already sees its own items in the list.
                result.addAll(items);
                if (pendingSearches.decrementAndGet() == 0 && listener != null) {
                    listener.onSearch(result);
                }
            }
        });

        EventDatabaseManager.getInstance().Search(contryCode, cityId, txt, new DatabaseManager.IDatabase.OnSearch<Event>() {
            @Override
            public void onSearch(List<Event> items) {
                result.addAll(items);
                if (pendingSearches.decrementAndGet() == 0 && listener != null) {
                    listener.onSearch(result);
                }
            }
        });

        PromotionDatabaseManager.getInstance().Search(contryCode, cityId, txt, new DatabaseManager.IDatabase.OnSearch<Promotion>() {
            @Override
            public void onSearch(List<Promotion> items) {
                result.addAll(items);
                if (pendingSearches.decrementAndGet() == 0 && listener != null) {
                    listener.onSearch(result);
                }
            }
        });
    }

    /**
     * ALL delegates to search for the merged list. ARTICLE, EVENT and PROMOTION each query only
     * their own table. Any other id, for example 4, matches no case, so no search runs and the
     * listener is never called. Example: tableId 2 returns only Event items.
     */
    public static void searchByTable(String contryCode, String cityId, int tableId, String txt, final ICategory.OnSearch listener) {
        switch (tableId) {
            case ALL:
                // The wrapper handed to search is never null, so search always reports back; the
                // caller's listener is null-checked here instead.
                ItemModel.search(contryCode, cityId, txt, new ICategory.OnSearch() {
                    @Override
                    public void onSearch(List items) {
                        if (listener != null) {
                            listener.onSearch(items);
                        }
                    }
                });
                break;
            case ARTICLE:
                ArticleDatabaseManager.getInstance().Search(contryCode, cityId, txt, new DatabaseManager.IDatabase.OnSearch<Article>() {
                    @Override
                    public void onSearch(List<Article> items) {
                        if (listener != null) {
                            listener.onSearch(items);
                        }
                    }
                });
                break;
            case EVENT:
                EventDatabaseManager.getInstance().Search(contryCode, cityId, txt, new DatabaseManager.IDatabase.OnSearch<Event>() {
                    @Override
                    public void onSearch(List<Event> items) {
                        if (listener != null) {
                            listener.onSearch(items);
                        }
                    }
                });
                break;
            case PROMOTION:
                PromotionDatabaseManager.getInstance().Search(contryCode, cityId, txt, new DatabaseManager.IDatabase.OnSearch<Promotion>() {
                    @Override
                    public void onSearch(List<Promotion> items) {
                        if (listener != null) {
                            listener.onSearch(items);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Changes the city id in memory only and saves nothing. A null item is ignored.
     */
    public static <T extends ItemModel> void setCityID(T item, String cityId) {
        if (item != null) {
            item.cityId = cityId;
        }
    }

    /**
     * A null list is ignored. Elements are dereferenced without a check, though, so the list must
     * not contain null entries.
     */
    public static <T extends ItemModel> void setCityID(List<T> items, String cityId) {
        if (items != null) {
            for (T item : items)
                item.cityId = cityId;
        }
    }

    /**
     * ALL and any unknown id keep the initial value "Article". Example: 3 gives Promotion.TAG,
     * which is "Promotion".
     */
    public static String getTableNameByTableId(int tableId) {
        String tableName = "Article";
        switch (tableId) {
            case ARTICLE:
                tableName = "Article";
                break;
            case EVENT:
                tableName = "Event";
                break;
            case PROMOTION:
                tableName = Promotion.TAG;
                break;
        }
        return tableName;
    }

    /**
     * Tries Article, then Event, Info and Promotion in turn. It stops at the first table with a
     * match and reports that table's name with the parent id. The listener is called even when the
     * last table has no match, then with a null table name.
     */
    public static void searchByParentId(final String parrentId, final ICategory.OnSearchByParentId listener) {
        // Each table is queried only inside the previous table's callback, and only on no match,
        // so the queries run strictly one after another. A null or empty list counts as no match.
        ArticleDatabaseManager.getInstance().SearchByParrentId(parrentId, new DatabaseManager.IDatabase.OnSearch<Article>() {
            @Override
            public void onSearch(List<Article> items) {
                if (items != null && items.size() > 0) {
                    if (listener != null) {
                        listener.onSearchByParentId("Article", parrentId);
                    }
                } else {
                    EventDatabaseManager.getInstance().SearchByParrentId(parrentId, new DatabaseManager.IDatabase.OnSearch<Event>() {
                        @Override
                        public void onSearch(List<Event> items) {
                            if (items != null && items.size() > 0) {
                                if (listener != null) {
                                    listener.onSearchByParentId(Event.TAG, parrentId);
                                }
                            } else {
                                InfoDatabaseManager.getInstance().SearchByParrentId(parrentId, new DatabaseManager.IDatabase.OnSearch<Info>() {
                                    @Override
                                    public void onSearch(List<Info> items) {

                                        if (items != null && items.size() > 0) {
                                            if (listener != null) {
                                                listener.onSearchByParentId(Info.TAG, parrentId);
                                            }
                                        } else {
                                            PromotionDatabaseManager.getInstance().SearchByParrentId(parrentId, new DatabaseManager.IDatabase.OnSearch<Promotion>() {
                                                @Override
                                                public void onSearch(List<Promotion> items) {
                                                    if (listener != null) {
                                                        // This is the only place the reported table name can
                                                        // be null, meaning none of the four tables matched.
                                                        listener.onSearchByParentId(items != null && items.size() > 0 ? Promotion.TAG : null, parrentId);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * The class chooses the wrapper key. Event or a subclass reads "event", Promotion or a
     * subclass reads "promotion", and any other class, Article included, reads "article". Example:
     * Promotion.class reads jsonObject.promotion, then promotion.city and promotion.category. The
     * type parameter serves only to select the branch.
     */
    public static <T> ItemHandler deserializeItem(JSONObject jsonObject, Class<T> clazz) throws IOException, JSONException {
        JSONObject itemJson;
        ItemModel item;
        if (Event.class.isAssignableFrom(clazz)) {
            itemJson = jsonObject.getJSONObject("event");
            item = DatabaseModel.toObject(itemJson, Event.class);
        } else if (Promotion.class.isAssignableFrom(clazz)) {
            itemJson = jsonObject.getJSONObject("promotion");
            item = DatabaseModel.toObject(itemJson, Promotion.class);
        } else {
            itemJson = jsonObject.getJSONObject("article");
            item = DatabaseModel.toObject(itemJson, Article.class);
        }
        // City and category are nested inside the item's own object, not at the top level. A
        // missing "city", "category" or wrapper key makes getJSONObject throw JSONException.
        City city = DatabaseModel.toObject(itemJson.getJSONObject("city"), City.class);
        Category category = DatabaseModel.toObject(itemJson.getJSONObject("category"), Category.class);
        return new ItemHandler<>(city, category, item);
    }
}
