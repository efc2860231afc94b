package com.selririo.hellocity.dao.database;

import java.util.List;

/**
 * Basic storage operations for items of type T
 */
public interface IRepository<T> {

	/**
	 * Get all items
	 */
	public List<T> GetAll();

	/**
	 * Get a single item by its id
	 */
	public T GetById(int id);

	/**
	 * Add an item to the DB
	 */
	public void Add(T item);

	/**
	 * Update an item
	 */
	public void Update(T item);

	/**
	 * Create or update an item
	 */
	public void CreateOrUpdate(T item);
	
	/**
	 * Delete an item from the DB
	 */
	public void Delete(T item);

	/**
	 * Reload an item's fields from the DB
	 */
	public void refresh(T item);
	
	/**
	 * Delete all items from the DB
	 */
	public void DeleteAll();
}
