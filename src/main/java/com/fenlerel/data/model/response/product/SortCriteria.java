package com.fenlerel.data.model.response.product;

/**
 * A sort order offered with search results. Nothing reads its values.
 */
public class SortCriteria {
}
