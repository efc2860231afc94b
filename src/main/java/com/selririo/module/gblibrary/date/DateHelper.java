package com.selririo.module.gblibrary.date;

/**
 * Declares no members, so it offers only the implicit default constructor.
 */
public class DateHelper {
}
