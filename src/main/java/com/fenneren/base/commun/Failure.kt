/*
 * Three singleton failure kinds, each overriding toString to print its own name rather than a
 * plain object's default class name and hash.
 */
package com.fenneren.base.commun

/**
 * Why a Response failed.
 */
sealed class Failure {
    object NetworkConnection : Failure() { override fun toString() = "NetworkConnection" }
    object ServerError : Failure() { override fun toString() = "ServerError" }
    object FeatureFailure : Failure() { override fun toString() = "FeatureFailure" }
}
