/*
 * Converts between entity and domain types: whole lists from entities, single items back.
 */
package com.fenneren.base

interface Mapper<E, D> {
    fun mapFromEntity(type: List<E>): List<D>
    fun mapToEntity(type: D): E
}
