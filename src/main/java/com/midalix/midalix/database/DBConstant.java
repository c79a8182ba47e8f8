package com.midalix.midalix.database;

/**
 * dataBase constant
 */
public interface DBConstant
{
}
