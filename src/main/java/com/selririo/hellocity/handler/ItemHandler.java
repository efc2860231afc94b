/*
 * Mutable holder that groups one item with its city and its category; the no-argument constructor
 * leaves all three null until the setters fill them.
 */
package com.selririo.hellocity.handler;

import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.ItemModel;

/**
 * Holds one item together with the city and the category it belongs to.
 */
public class ItemHandler<T extends ItemModel> {

    private City city;
    private Category category;
    /**
     * Typed by the holder's parameter, so getItem returns the concrete ItemModel subclass without
     * a cast.
     */
    private T item;

    public ItemHandler() {
    }

    public ItemHandler(City city, Category category, T item) {
        this.city = city;
        this.category = category;
        this.item = item;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }
}
