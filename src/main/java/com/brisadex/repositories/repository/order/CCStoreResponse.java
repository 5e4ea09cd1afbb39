/*
 * Extends NetworkStore with appointment data for a store: a calendar of StoreDate entries and a
 * list of StoreTime hours. Each list can be read and replaced through its own getter and setter.
 */
package com.brisadex.repositories.repository.order;

import androidx.annotation.Keep;

import com.brisadex.repositories.repository.store.NetworkStore;

import java.util.List;

@Keep
public final class CCStoreResponse extends NetworkStore {
    /**
     * No constructor here sets these lists, so both are null until their setters run, and callers
     * must check before iterating.
     */
    private List<StoreDate> c_appointmentCalender;
    private List<StoreTime> c_appointmentHours;

    public final List<StoreDate> getC_appointmentCalender() {
        return this.c_appointmentCalender;
    }

    public final List<StoreTime> getC_appointmentHours() {
        return this.c_appointmentHours;
    }

    public final void setC_appointmentCalender(List<StoreDate> c_appointmentCalender) {
        this.c_appointmentCalender = c_appointmentCalender;
    }

    public final void setC_appointmentHours(List<StoreTime> c_appointmentHours) {
        this.c_appointmentHours = c_appointmentHours;
    }
}
