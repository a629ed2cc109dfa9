/*
 * Declares productD, an empty public class with no members.
 */
package com.quavinor.glassfactoryapp;

public class productD {}
