package com.talleto.wifi.heart.partner.vm.base;

import ua98e.ua90f.uaa28;
import ua98e.ua90f.uaa8b_2;

/**
 * Declares no members; all behaviour comes from uaa28 and uaa8b_2.
 */
public class BaseViewModel extends uaa28 implements uaa8b_2 {

}
