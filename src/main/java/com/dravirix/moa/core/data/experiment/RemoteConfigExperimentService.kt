/*
 * Looks up experiments by name in the remote configuration's JSON.
 */
package com.dravirix.moa.core.data.experiment

import com.dravirix.moa.core.api.experiment.Experiment
import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.core.api.experiment.ExperimentValue
import kotlinx.serialization.json.JsonObject

/** The experiments of the remote configuration's "experiments" object, each name mapped to its value. */
class RemoteConfigExperimentService(private val config: JsonObject) : ExperimentService {
    /**
     * A missing or non-object experiments entry, or an absent name, gives null. A name set to JSON
     * null still yields an Experiment, and both of its conversions return null.
     */
    override fun getExperiment(name: String): Experiment? =
        (config["experiments"] as? JsonObject)?.get(name)?.let { Experiment(ExperimentValue(it)) }
}
