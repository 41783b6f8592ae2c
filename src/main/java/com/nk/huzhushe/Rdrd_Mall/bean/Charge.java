package com.nk.huzhushe.Rdrd_Mall.bean;

import java.io.Serializable;

/**
 * The payment charge an order response carries.
 */
public class Charge implements Serializable {
}
