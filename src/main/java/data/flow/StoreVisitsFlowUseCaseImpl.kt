package data.flow

class StoreVisitsFlowUseCaseImpl(private val storeVisitsFlowSource: StoreVisitsFlowSource) : StoreVisitsFlowUseCase
