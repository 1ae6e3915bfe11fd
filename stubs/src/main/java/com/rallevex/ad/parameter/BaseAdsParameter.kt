// Stand-in for the maker's ad SDK: the base class of the app's ad settings (AdParameter). It
// adds nothing; the settings are the subclass's fields, named for the SDK by @JsonKey.
package com.rallevex.ad.parameter

abstract class BaseAdsParameter
