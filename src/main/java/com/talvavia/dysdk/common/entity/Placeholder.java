package com.talvavia.dysdk.common.entity;

/**
 * 用于占位
 *
 */
class Placeholder {

}
