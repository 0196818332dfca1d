package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models

/** One page of the explore feed. */
class ExploreFeedResponse
