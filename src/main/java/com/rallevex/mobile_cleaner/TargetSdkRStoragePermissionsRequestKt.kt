package com.rallevex.mobile_cleaner
