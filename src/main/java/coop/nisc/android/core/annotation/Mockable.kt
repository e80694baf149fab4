package coop.nisc.android.core.annotation

/**
 * Marks a class that tests may mock.
 */
@Target(AnnotationTarget.CLASS)
annotation class Mockable
