package com.talvavia.dysdk.data.api;

import java.util.List;

/**
 * This interface defines the general operations on stored entities
 *
 * @param <T> The data class
 */
public interface EntityStore<T> {

    /**
     * Generic save, list, remove and update contract for one entity type T.
     */
    long saveEntity(T entity);

    List<T> getAllEntities();

    int removeEntity(T entity);

    int updateEntity(T entity);
}
