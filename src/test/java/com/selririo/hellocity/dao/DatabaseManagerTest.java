/*
 * Exercises three rules of the database managers. Replacing the city list disables stored cities
 * missing from it. Saving a picture that is already stored keeps its local uri. City search and
 * the country listing return only enabled rows, ordered by position. Rows are written directly
 * with CreateOrUpdate, then the method under test runs, and the test waits on a condition that
 * only its last write makes true before asserting.
 */
package com.selririo.hellocity.dao;

import static org.junit.Assert.assertEquals;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Country;
import com.selririo.hellocity.model.MainPicture;
import com.selririo.hellocity.model.Picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class DatabaseManagerTest extends AppTestCase {

    @Test
    public void saveListDisablesTheStoredCitiesBeforeSavingTheNewOnes() {
        CityDatabaseManager cities = CityDatabaseManager.getInstance();
        // Cities 1 to 3 are stored first. The new list below keeps 1, leaves out 2 and 3, and adds
        // 4.
        for (int id = 1; id <= 3; id++) cities.CreateOrUpdate(new City(id, null, id, "City " + id, "", null));

        City.saveList(List.of(new City(1, null, 1, "City 1", "", null), new City(4, null, 4, "City 4", "", null)));
        // Both conditions are checked because the disabling of old rows and the insert of city 4
        // are separate effects of saveList.
        waitFor("the new list saved", () -> cities.GetById(4) != null && !cities.GetById(2).enable);
        // City 1 is in the new list, so after the disable pass it is enabled again. City 3 is
        // absent, so it stays disabled.
        assertEquals(true, cities.GetById(1).enable);
        assertEquals(false, cities.GetById(3).enable);
        assertEquals(true, cities.GetById(4).enable);
    }

    @Test
    public void savingAStoredPictureKeepsItsLocalUri() {
        MainPictureDatabaseManager mains = MainPictureDatabaseManager.getInstance();
        PictureDatabaseManager pictures = PictureDatabaseManager.getInstance();
        mains.CreateOrUpdate(new MainPicture(1, "old", "/local/1.jpg", null));
        mains.CreateOrUpdate(new MainPicture(2, "old", "/local/2.jpg", null));
        // Picture 3 stores the text "null" as its uri, and the test expects a real incoming uri to
        // replace it.
        mains.CreateOrUpdate(new MainPicture(3, "old", "null", null));
        pictures.CreateOrUpdate(new Picture(1, "old", "/local/p1.jpg"));
        pictures.CreateOrUpdate(new Picture(2, "old", "/local/p2.jpg"));

        // Both save and saveList are covered for main and gallery pictures. The incoming rows
        // carry a null uri that must not erase the stored one.
        mains.save(new MainPicture(1, "new", null, null));
        mains.saveList(List.of(new MainPicture(2, "new", null, null)));
        mains.save(new MainPicture(3, "new", "/local/3.jpg", null));
        pictures.save(new Picture(1, "new", null));
        pictures.saveList(List.of(new Picture(2, "new", null)));
        // The wait targets the last write issued to each manager: main picture 3 and gallery
        // picture 2.
        waitFor("the pictures saved", () -> "new".equals(mains.GetById(3).url) && "new".equals(pictures.GetById(2).url));

        assertEquals("new", mains.GetById(1).url);
        assertEquals("/local/1.jpg", mains.GetById(1).uri);
        assertEquals("/local/2.jpg", mains.GetById(2).uri);
        // A stored "null" plus an incoming "/local/3.jpg" gives "/local/3.jpg". A stored
        // "/local/1.jpg" plus an incoming null keeps "/local/1.jpg".
        assertEquals("/local/3.jpg", mains.GetById(3).uri);
        assertEquals("/local/p1.jpg", pictures.GetById(1).uri);
        assertEquals("/local/p2.jpg", pictures.GetById(2).uri);
    }

    @Test
    public void queriesKeepEnabledRowsInPositionOrder() {
        Country belgium = new Country(1, null, 2, "Belgium", "BE");
        Country france = new Country(2, null, 1, "France", "FR");
        // Atlantis has the lowest position but is disabled, so it must not appear in the ordered
        // list.
        Country atlantis = new Country(3, null, 0, "Atlantis", "AT");
        atlantis.enable = false;
        for (Country c : List.of(belgium, france, atlantis)) CountryDatabaseManager.getInstance().CreateOrUpdate(c);

        CityDatabaseManager cities = CityDatabaseManager.getInstance();
        // Villeneuve matches the text but is disabled, and Villefranche (below) matches but
        // belongs to France; both must be left out.
        City disabled = new City(1, null, 0, "Villeneuve", "", belgium);
        disabled.enable = false;
        cities.CreateOrUpdate(disabled);
        cities.CreateOrUpdate(new City(2, null, 1, "Bruges", "", belgium));
        cities.CreateOrUpdate(new City(20, null, 2, "Villefranche", "", france));
        // Twelve matches in Belgium, stored in the reverse of their position order.
        for (int id = 3; id <= 14; id++) cities.CreateOrUpdate(new City(id, null, 20 - id, "Ville " + id, "", belgium));

        AtomicReference<List<City>> found = new AtomicReference<>();
        cities.Search("BE", "ville", found::set);
        AtomicReference<List<Country>> countries = new AtomicReference<>();
        CountryDatabaseManager.getInstance().getAllOrder(countries::set);
        waitFor("the queries", () -> found.get() != null && countries.get() != null);

        List<String> names = new ArrayList<>();
        for (City c : found.get()) names.add(c.name);
        // Positions run 20 - id, so id 14 has position 6 and comes first. The result stops at ten
        // rows, which leaves out ids 4 and 3 (positions 16 and 17). Lowercase "ville" matching
        // "Ville" shows that the match ignores case.
        assertEquals("[Ville 14, Ville 13, Ville 12, Ville 11, Ville 10, Ville 9, Ville 8, Ville 7, Ville 6, Ville 5]",
                names.toString());
        // France has position 1 and Belgium position 2, so France is listed first.
        assertEquals("[France, Belgium]", countries.get().toString());
    }
}
