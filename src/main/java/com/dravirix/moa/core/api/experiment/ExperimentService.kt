/*
 * Declares lookup of a named experiment from the SDK's configuration.
 */
package com.dravirix.moa.core.api.experiment

interface ExperimentService {
    /** The experiment named [name], or null when none is configured. */
    fun getExperiment(name: String): Experiment?
}
