/*
 * Holds one node of a category tree: id, name, page title and description, menu settings, and a
 * list of child NetworkCategory nodes that can nest to any depth. parent_category_id links a node
 * back to its parent by id, not by reference. Getters and setters store and return each field as
 * it is, with no copying or checks, so any field, lists included, may be null.
 */
package com.brisadex.repositories.repository.shop.categories;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class NetworkCategory {
    /**
     * c_hideInMenu is a list of strings, not a flag like c_showInMenu. A null list and an empty
     * list are different states here.
     */
    private List<String> c_hideInMenu;
    /**
     * Boxed Boolean: unboxing a null value in a condition throws NullPointerException, so compare
     * with Boolean.TRUE when a missing value should count as false.
     */
    private Boolean c_hideOnRestClient;
    private String c_implicitSearchConfig;
    private Boolean c_showInMenu;
    /**
     * Children of this node. A full walk recurses into each child's own categories and treats a
     * null list as a leaf.
     */
    private List<NetworkCategory> categories;
    private String id;
    private String name;
    private String page_description;
    private String page_title;
    /**
     * Parent link by id only; finding the parent means searching the tree for the node whose id
     * matches.
     */
    private String parent_category_id;

    public final List<String> getC_hideInMenu() {
        return c_hideInMenu;
    }

    public final Boolean getC_hideOnRestClient() {
        return c_hideOnRestClient;
    }

    public final String getC_implicitSearchConfig() {
        return c_implicitSearchConfig;
    }

    public final Boolean getC_showInMenu() {
        return c_showInMenu;
    }

    public final List<NetworkCategory> getCategories() {
        return categories;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPage_description() {
        return page_description;
    }

    public final String getPage_title() {
        return page_title;
    }

    public final String getParent_category_id() {
        return parent_category_id;
    }

    public final void setC_hideInMenu(List<String> c_hideInMenu) {
        this.c_hideInMenu = c_hideInMenu;
    }

    public final void setC_hideOnRestClient(Boolean c_hideOnRestClient) {
        this.c_hideOnRestClient = c_hideOnRestClient;
    }

    public final void setC_implicitSearchConfig(String c_implicitSearchConfig) {
        this.c_implicitSearchConfig = c_implicitSearchConfig;
    }

    public final void setC_showInMenu(Boolean c_showInMenu) {
        this.c_showInMenu = c_showInMenu;
    }

    public final void setCategories(List<NetworkCategory> categories) {
        this.categories = categories;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPage_description(String page_description) {
        this.page_description = page_description;
    }

    public final void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public final void setParent_category_id(String parent_category_id) {
        this.parent_category_id = parent_category_id;
    }
}
