package com.fenneren.data.tracking;

public final class R {

    private R() {
    }
}
