package unnamed;

/**
 * One entry of the planner's result list.
 */
class SearchResult {
}
