package net

/** The options handed to a transcoder along with the resource. */
class AllowAllHostnameVerifier
