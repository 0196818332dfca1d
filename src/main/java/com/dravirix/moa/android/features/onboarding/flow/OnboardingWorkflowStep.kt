package com.dravirix.moa.android.features.onboarding.flow

/** The screens of the onboarding workflow. */
enum class OnboardingWorkflowStep { LOGIN, NOTIFICATIONS, LOCATIONS, FAVORITE_ARTISTS }

/** The subcompose slots of the workflow's top bar. */
internal enum class Slot { RightMeasure, Left, Right, Center }
