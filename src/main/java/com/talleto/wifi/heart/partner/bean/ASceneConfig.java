/*
 * Wraps a list of ASceneConfigVO entries; the list starts null, and the setter stores the caller's
 * reference without copying it.
 */
package com.talleto.wifi.heart.partner.bean;

import java.util.List;

public final class ASceneConfig {
    private List<ASceneConfigVO> adSceneConfigVOList;

    public final List<ASceneConfigVO> getAdSceneConfigVOList() {
        return adSceneConfigVOList;
    }

    public final void setAdSceneConfigVOList(List<ASceneConfigVO> list) {
        adSceneConfigVOList = list;
    }
}
