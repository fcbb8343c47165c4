package com.priribex.cmd;
