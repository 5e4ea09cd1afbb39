package obbera

/**
 * Size advice, as RepositoryLocator hands it out; ObbeRaRepositoryImpl implements it. Members come
 * in with the product screens that call them.
 */
interface ObbeRaRepository
