package data.flow

import app.loyalty.dao.StoreVisitsProvider

class StoreVisitsFlowSourceImpl(private val storeVisitsProvider: StoreVisitsProvider) : StoreVisitsFlowSource
