package com.fenlerel.data.model.response.user;

/**
 * Element of GET users/preferences. Nothing reads its values.
 */
public class UserPreference {
}
