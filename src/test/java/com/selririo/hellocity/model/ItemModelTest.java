/*
 * Checks the item searches that span the article, event, info and promotion tables. storeItems
 * fills the tables from JSON through DatabaseModel.toObject before each test. The searches then
 * match title or tags, keep only enabled rows of the asked city and order them by position.
 * ItemModel.search merges article, event and promotion results into one callback. searchByParentId
 * reports the name of the first table, in the order article, event, info, promotion, that holds a
 * row with the given parent id, or null when none does.
 */
package com.selririo.hellocity.model;

import static org.junit.Assert.assertEquals;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

public class ItemModelTest extends AppTestCase {

    @Before
    public void storeItems() throws Exception {
        // Ids 1 and 2 match "beer" in city 1, one by title and one by tags. Id 3 is in city 2, id
        // 4 is disabled, and id 5 matches only "museum".
        store(ArticleDatabaseManager.getInstance(), Article.class, "{id: 1, title: 'Beer bar', tags: 'bar', city_id: '1', position: 2}");
        store(ArticleDatabaseManager.getInstance(), Article.class, "{id: 2, title: 'Pub', tags: 'night,beer', city_id: '1', position: 1}");
        store(ArticleDatabaseManager.getInstance(), Article.class, "{id: 3, title: 'Beer hall', tags: '', city_id: '2', position: 0}");
        store(ArticleDatabaseManager.getInstance(), Article.class, "{id: 4, title: 'Old beer', tags: '', city_id: '1', position: 0, enable: false}");
        store(ArticleDatabaseManager.getInstance(), Article.class, "{id: 5, title: 'Museum', tags: 'art', city_id: '1', position: 0}");
        store(EventDatabaseManager.getInstance(), Event.class, "{id: 11, title: 'Beer weekend', tags: '', city_id: '1', position: 1}");
        store(PromotionDatabaseManager.getInstance(), Promotion.class, "{id: 21, title: 'Beer deal', tags: '', city_id: '1', position: 1}");
    }

    @Test
    public void searchMatchesTitleOrTagsOfEnabledItemsOfTheCityOnly() {
        final AtomicReference<List<Article>> found = new AtomicReference<>();
        // The expected order, Pub before Beer bar, follows positions 1 and 2, not id or insertion
        // order.
        ArticleDatabaseManager.getInstance().Search(null, "1", "beer", found::set);
        waitFor("the search", () -> found.get() != null);
        assertEquals(List.of("Pub", "Beer bar"), titles(found.get()));
    }

    /** Each of two searches started together answers once, with its own rows. */
    @Test
    public void itemSearchAnswersOnceWithTheRowsOfAllThreeTables() {
        final AtomicInteger calls = new AtomicInteger();
        final AtomicReference<List<ItemModel>> found = new AtomicReference<>();
        final AtomicReference<List<ItemModel>> other = new AtomicReference<>();
        ItemModel.search(null, "1", "beer", items -> {
            calls.incrementAndGet();
            // A copy is kept, so what is asserted is the list exactly as delivered on that call.
            found.set(new ArrayList<ItemModel>(items));
        });
        ItemModel.search(null, "1", "museum", items -> other.set(new ArrayList<ItemModel>(items)));
        waitFor("the searches", () -> found.get() != null && other.get() != null);
        // The pause lets a second delivery, if there is one, reach calls before calls is checked
        // to be 1.
        settle(300);
        assertEquals(1, calls.get());
        // Articles come first, then events, then promotions, with each table in position order.
        assertEquals(List.of("Pub", "Beer bar", "Beer weekend", "Beer deal"), titles(found.get()));
        // The two concurrent searches must not mix: "museum" gets only its own row.
        assertEquals(List.of("Museum"), titles(other.get()));
    }

    @Test
    public void searchByParentIdNamesTheFirstTableWithAMatch() throws Exception {
        store(ArticleDatabaseManager.getInstance(), Article.class, "{id: 6, title: 'A', parent_id: '7', position: 0}");
        store(EventDatabaseManager.getInstance(), Event.class, "{id: 12, title: 'E', parent_id: '7', position: 0}");
        // Parent 7 exists in both articles and events and must name Article. Event 13 gives parent
        // 8 a match only in events.
        store(EventDatabaseManager.getInstance(), Event.class, "{id: 13, title: 'E', parent_id: '8', position: 0}");
        store(InfoDatabaseManager.getInstance(), Info.class, "{id: 31, title: 'I', parent_id: '9', position: 0}");
        store(PromotionDatabaseManager.getInstance(), Promotion.class, "{id: 22, title: 'P', parent_id: '10', position: 0}");

        // Parent 11 has no row anywhere, so the callback gets a null table. Arrays.asList is used
        // because List.of rejects null.
        assertEquals(Arrays.asList("Article", "Event", "Info", "Promotion", null),
                List.of("7", "8", "9", "10", "11").stream().map(ItemModelTest::tableOf).collect(Collectors.toList()));
    }

    private static String tableOf(String parentId) {
        final AtomicReference<String[]> found = new AtomicReference<>();
        // The table name is wrapped in an array, so a null answer still ends the wait.
        ItemModel.searchByParentId(parentId, (table, id) -> found.set(new String[]{table}));
        waitFor("the search of " + parentId, () -> found.get() != null);
        return found.get()[0];
    }

    private static <T> void store(DatabaseManager<T> manager, Class<T> type, String json) throws Exception {
        // Rows without an enable key are expected to be found, so toObject must leave them
        // enabled.
        manager.CreateOrUpdate(DatabaseModel.toObject(new JSONObject(json), type));
    }

    private static List<String> titles(List<? extends ItemModel> items) {
        List<String> titles = new ArrayList<>();
        for (ItemModel item : items) titles.add(item.title);
        return titles;
    }
}
